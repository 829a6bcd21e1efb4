/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Editor screens.
 */
package apiserver;

class EditorRoutes {

    static void register(ApiServer server) {
    }
}
