/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Personal screens.
 */
package apiserver;

class PersonalRoutes {

    static void register(ApiServer server) {
    }
}
