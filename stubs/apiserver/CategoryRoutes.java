/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Category screens.
 */
package apiserver;

class CategoryRoutes {

    static void register(ApiServer server) {
    }
}
