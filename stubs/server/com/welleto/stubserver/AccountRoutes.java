// Stand-in server routes for the account area: log in, sign-up, find id/password, settings, My Page, push list, events.
package com.welleto.stubserver;

class AccountRoutes {

    static void register(StubServer server) {
    }
}
