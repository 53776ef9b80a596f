/*
 * Adds the app module's own mapper to the merged one, so lookups for its layouts succeed.
 */
package androidx.databinding;

/** Merged mapper DataBindingUtil instantiates: the app's layouts and those of its libraries. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new de.gartania.share.mobile.DataBinderMapperImpl());
  }
}
