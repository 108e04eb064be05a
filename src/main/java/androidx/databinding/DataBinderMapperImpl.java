package androidx.databinding;

/** Generated per app: the mapper DataBindingUtil loads, handing on to the app's own mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.prisanex.ayush.DataBinderMapperImpl());
  }
}
