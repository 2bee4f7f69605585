// Stand-in for the (shaded) protobuf SmallSortedMap's entry set under the R8 name that
// android.support.v4.media.session.q's extension-writer role casts a field set's entries to.
package androidx.datastore.preferences.protobuf

abstract class g1_2 : AbstractSet<Map.Entry<Any?, Any?>>()
