// Stand-in server routes for the smart (robot) order stores: menus, spots, order state.
package com.welleto.stubserver;

class SmartOrderRoutes {

    static void register(StubServer server) {
    }
}
