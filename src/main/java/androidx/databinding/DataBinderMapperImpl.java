package androidx.databinding;

// The Android build normally generates this class; DataBindingUtil creates it to find the app's mapper.
class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Every layout lookup is passed on to the app module's own mapper, added here at
        // construction.
        addMapper(new com.gardelia.aiteacher.DataBinderMapperImpl());
    }
}
