// Stand-in server routes for the cafeteria and order-ahead stores: beacon/QR pay, weekly menu, pre-buy, research, rating, curation, subscription, fresh code.
package com.welleto.stubserver;

class CafeRoutes {

    static void register(StubServer server) {
    }
}
