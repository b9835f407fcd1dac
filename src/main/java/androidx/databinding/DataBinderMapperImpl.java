package androidx.databinding;

/** The mapper DataBindingUtil creates: the app's, which names its libraries' mappers. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Adds the app's own mapper, so this package's layouts resolve.
   */
  DataBinderMapperImpl() {
    addMapper(new com.altetec.lucky.DataBinderMapperImpl());
  }
}
