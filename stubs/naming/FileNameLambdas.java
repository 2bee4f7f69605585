// Stand-in for the video proxy cache's cache file namer (the cache library is not served): the kind of naming the
// configuration asks for; the server that would name files by it is not rebuilt.
package naming;

public final class FileNameLambdas {
    public final int kind;

    public FileNameLambdas(int kind) {
        this.kind = kind;
    }
}
