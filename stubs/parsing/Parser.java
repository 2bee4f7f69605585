// Stand-in for media3's ParsingLoadable.Parser (under the code's own names).
package parsing;

public interface Parser {
    Object parseXml(android.net.Uri uri, datasource.SourceInputStream stream) throws java.io.IOException;
}
