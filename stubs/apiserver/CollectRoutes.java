/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Collect screens.
 */
package apiserver;

class CollectRoutes {

    static void register(ApiServer server) {
    }
}
