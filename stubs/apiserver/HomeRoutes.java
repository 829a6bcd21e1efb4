/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Home screens.
 */
package apiserver;

class HomeRoutes {

    static void register(ApiServer server) {
    }
}
