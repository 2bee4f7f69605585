// Stand-in for Lottie's network cache FileExtension as Lottie 6.4+ has it (the served 6.1 lacks GZIP).
package app.dispatch2;

public enum CacheFormat {
    JSON(".json"), ZIP(".zip"), GZIP(".gz");

    public final String extension;

    CacheFormat(String extension) {
        this.extension = extension;
    }
}
