/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the HalfFare screens.
 */
package apiserver;

class HalfFareRoutes {

    static void register(ApiServer server) {
    }
}
