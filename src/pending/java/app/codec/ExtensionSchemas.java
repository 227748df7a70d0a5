/*
 * Holds two extension-schema singletons. The second is built by reflection and stays null if
 * loading, constructing or casting the named class throws any Exception.
 */
package app.codec;

public final class ExtensionSchemas {
    public static final ExtensionSchema<?> LITE_SCHEMA = new ExtensionSchemaLite();
    public static final ExtensionSchema<?> FULL_SCHEMA = loadSchemaForFullRuntime();

    private static ExtensionSchema<?> loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.ExtensionSchemaFull");
            return (ExtensionSchema<?>) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

}
