/*
 * Builds two shared ModelMapper instances once, during class initialisation. Both turn on field
 * matching and set the source and destination naming conventions to NONE, so names are compared as
 * written.
 */
package nz.co.garlerex.android.movie.abc;

import org.modelmapper.ModelMapper;
import org.modelmapper.config.Configuration;
import org.modelmapper.convention.NamingConventions;

public class Mapper {
    public static final ModelMapper INSTANCE = createModelMapper();
    public static final ModelMapper INSTANCE2 = createModelMapper2();

    private static ModelMapper createModelMapper() {
        final ModelMapper modelMapper = new ModelMapper();

        final Configuration config = modelMapper.getConfiguration();
        config.setFieldMatchingEnabled(true)
              .setSourceNamingConvention(NamingConventions.NONE)
              .setDestinationNamingConvention(NamingConventions.NONE);

        return modelMapper;
    }

    private static ModelMapper createModelMapper2() {
        final ModelMapper modelMapper = new ModelMapper();

        final Configuration config = modelMapper.getConfiguration();
        // Raising field access to PRIVATE lets this mapper match private fields, which INSTANCE,
        // left at the library's default access level, does not reach.
        config.setFieldAccessLevel(Configuration.AccessLevel.PRIVATE)
              .setFieldMatchingEnabled(true)
              .setSourceNamingConvention(NamingConventions.NONE)
              .setDestinationNamingConvention(NamingConventions.NONE);

        return modelMapper;
    }
}
