/* Part of the server stand-in (see StubServer): the calls of the app's wallet screens. */
package stubserver;

class WalletApi {
    static void register(StubServer s) {
    }
}
