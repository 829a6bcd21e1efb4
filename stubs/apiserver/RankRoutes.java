/*
 * Part of the shopping API server stand-in (see ApiServer): the routes behind the Rank screens.
 */
package apiserver;

class RankRoutes {

    static void register(ApiServer server) {
    }
}
