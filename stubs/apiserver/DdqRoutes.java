/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Ddq screens.
 */
package apiserver;

class DdqRoutes {

    static void register(ApiServer server) {
    }
}
