// Stand-in server routes for the payment: pay at a store, PG top-up, pay together, delegation, barcode pay.
package com.welleto.stubserver;

class PayRoutes {

    static void register(StubServer server) {
    }
}
