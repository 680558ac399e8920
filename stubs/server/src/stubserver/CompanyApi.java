/* Part of the server stand-in (see StubServer): the calls of the app's company screens. */
package stubserver;

class CompanyApi {
    static void register(StubServer s) {
    }
}
