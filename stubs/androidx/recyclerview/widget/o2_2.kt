// Stand-in for RecyclerView's StaggeredGridLayoutManager.LazySpanLookup.FullSpanItem (package-private in the served
// library) under the R8 name that android.support.v4.media.session.q's span-lookup role keeps its list of: a
// full-span item's position (a), gap direction (b) and whether it has an unwanted gap after it (d).
package androidx.recyclerview.widget

class o2_2 {
    @JvmField var a = 0
    @JvmField var b = 0
    @JvmField var d = false
}
