// Stand-in server routes for the stores and tickets: store lists, map, favourites, store detail, food court, ticket history, mobile coupons, mobile order, CU delivery.
package com.welleto.stubserver;

class StoreRoutes {

    static void register(StubServer server) {
    }
}
