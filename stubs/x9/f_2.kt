// Stand-in for a datatransport runtime store (R8-renamed; not served) that app.dispatch4.VideoComposeHandler's
// provider role is handed; it calls nothing on it.
package x9

class f_2
