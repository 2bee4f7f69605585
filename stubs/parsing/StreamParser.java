// Stand-in for media3's ParsingLoadable.Parser under the name util.compat.CompatHelper implements
// (under the code's own names): a loaded stream's value.
package parsing;

public interface StreamParser {
    Object parse(android.net.Uri uri, datasource.SourceInputStream stream) throws java.io.IOException;
}
