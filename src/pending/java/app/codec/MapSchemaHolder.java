package app.codec;

/**
 * fullSchema is null when the named class cannot be loaded or built.
 */
public final class MapSchemaHolder {
    public static final MapFieldUtil liteSchema= new MapFieldUtil();
    public static final MapFieldUtil fullSchema= loadSchemaForLiteRuntime();

    private static MapFieldUtil loadSchemaForLiteRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapFieldUtil) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
