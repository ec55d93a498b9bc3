package app.core;

/**
 * Extends DescribedService with access to child and type-parameter serializers. The nested helper
 * ignores its argument and returns the shared EMPTY array.
 */
public interface SerializableModel extends DescribedService {

    DescribedService[] childSerializers();

    DescribedService[] typeParametersSerializers();

    abstract class SerializerDefaults {

        public static DescribedService[] emptySerializers(SerializableModel stateModel) {
            return EmptySerializers.EMPTY;
        }
    }
}
