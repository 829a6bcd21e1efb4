/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Nine screens.
 */
package apiserver;

class NineRoutes {

    static void register(ApiServer server) {
    }
}
