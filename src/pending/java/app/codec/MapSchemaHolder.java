package app.codec;

/**
 * liteSchema is null when the named class cannot be loaded or built.
 */
public final class MapSchemaHolder {
    public static final MapFieldUtil liteSchema= loadSchemaForLiteRuntime();
    public static final MapFieldUtil fullSchema= new MapFieldUtil();

    private static MapFieldUtil loadSchemaForLiteRuntime() {
        try {
            Class<?> clazz = Class.forName("com.google.protobuf.MapFieldSchemaFull");
            return (MapFieldUtil) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
