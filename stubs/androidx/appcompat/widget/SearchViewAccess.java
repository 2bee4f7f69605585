// Reaches SearchView.SearchAutoComplete's package-private soft input request, which the code's copy of its runnable
// (app.runner.MultiTaskRunnable kind 16) makes from outside the package.
package androidx.appcompat.widget;

public final class SearchViewAccess {
    private SearchViewAccess() {
    }

    public static void showSoftInputIfNecessary(SearchView.SearchAutoComplete view) {
        view.showSoftInputIfNecessary();
    }
}
