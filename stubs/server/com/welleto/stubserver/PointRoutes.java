// Stand-in server routes for the points and gifts: charge, refunds, receipts, gifts, gift coupons, exchange stores.
package com.welleto.stubserver;

class PointRoutes {

    static void register(StubServer server) {
    }
}
