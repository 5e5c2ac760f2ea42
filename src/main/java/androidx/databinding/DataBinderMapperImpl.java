/*
 * Registers the app module's mapper when built, so DataBindingUtil's merged lookups reach it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: the app module's, which collects the other modules'.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.garrilix.wifijsd.DataBinderMapperImpl());
    }
}
