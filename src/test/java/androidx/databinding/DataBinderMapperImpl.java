package androidx.databinding;

/**
 * Test-only: stands for the app's merged mapper while src/main's one is pending. Delete this
 * file once androidx/databinding/DataBinderMapperImpl.java leaves pending.txt.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.common.wallpaper.DataBinderMapperImpl());
        addMapper(new com.garrilix.walk.DataBinderMapperImpl());
    }
}
