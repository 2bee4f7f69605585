// Stand-in for the video proxy cache's request header injector (the cache library is not served): the kind of
// injector the configuration asks for; the server that would add its headers is not rebuilt.
package headers;

public final class HeaderLambdas {
    public final int kind;

    public HeaderLambdas(int kind) {
        this.kind = kind;
    }
}
