package androidx.databinding;

/**
 * The merged mapper DataBindingUtil creates by name (the data binding compiler writes it per app; the
 * runtime does not ship it): the app's mapper, which brings the libraries' mappers through
 * collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evreren.ba.DataBinderMapperImpl());
    }
}
