// Stand-in for media3's ParsingLoadable.Parser (media3 is not served).
package parsing;

public interface Parser {
    Object parseXml(android.net.Uri uri, datasource.SourceInputStream stream) throws java.io.IOException;
}
