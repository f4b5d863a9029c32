package nz.co.garlerex.android.movie.abc;

import unnamed.BeanMapper;
import unnamed.MappingConfig;
import unnamed.NamingConvention;
import unnamed.Visibility;

public class Mapper {
    /**
     * Both mappers are built once when the class loads. They match source and destination names
     * exactly and allow non-public access.
     */
    public static final BeanMapper INSTANCE = createModelMapper();
    public static final BeanMapper INSTANCE2 = createModelMapper2();

    private static BeanMapper createModelMapper() {
        final BeanMapper modelMapper = new BeanMapper();

        final MappingConfig config = modelMapper.getConfig();
        config.setAccessible(true)
              .setSourceNamingConvention(NamingConvention.IDENTITY)
              .setDestinationNamingConvention(NamingConvention.IDENTITY);

        return modelMapper;
    }

    /**
     * Unlike INSTANCE, this mapper also matches private fields directly.
     */
    private static BeanMapper createModelMapper2() {
        final BeanMapper modelMapper = new BeanMapper();

        final MappingConfig config = modelMapper.getConfig();
        config.setFieldVisibility(Visibility.PRIVATE)
              .setAccessible(true)
              .setSourceNamingConvention(NamingConvention.IDENTITY)
              .setDestinationNamingConvention(NamingConvention.IDENTITY);

        return modelMapper;
    }
}
