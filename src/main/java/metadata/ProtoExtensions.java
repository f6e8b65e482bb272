/*
 * Declares protobuf extension descriptors that attach extra data to metadata messages. These cover
 * annotations on classes, constructors, functions, properties and their accessors, enum entries,
 * parameters, types and type parameters, plus an int32 package name field and a compile-time
 * property value. Each descriptor is built once in the static block and names its containing
 * message type, field number, wire type and Java type. A parser has to register these descriptors
 * to read the extension fields as typed values instead of leaving them as unknown fields.
 */
package metadata;

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.WireFormat;

public abstract class ProtoExtensions {
    /**
     * A singular int32 extension on Package at field number 151.
     */
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> packageFqName;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> classAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> constructorAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> functionAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> propertyAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> propertyGetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> propertySetterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> compileTimeValue;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> enumEntryAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> parameterAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> typeAnnotation;
    public static final GeneratedMessageLite.GeneratedExtension<?, ?> typeParameterAnnotation;

    static {
        // Defaults to 0 when absent; an int32 needs no message prototype and no enum map, so both
        // are null.
        packageFqName = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Package.getDefaultInstance(), 0, null, null, 151, WireFormat.FieldType.INT32, Integer.class);


        // The repeated annotation lists share field number 150 across different containing
        // messages. Protobuf allows this because extension numbers are scoped to the message they
        // extend. The false flag keeps them unpacked, with one tagged entry per annotation.
        classAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Class.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        constructorAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Constructor.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        functionAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Function.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        propertyAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        // Getter and setter annotations also live on Property, so they need their own numbers, 152
        // and 153, distinct from the 150 used for the property's own annotations.
        propertyGetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 152, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        propertySetterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 153, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        // Also on Property, at 151, so it does not clash with the three annotation lists there.
        // Its default value is the empty Argument.Value instance.
        compileTimeValue = GeneratedMessageLite.newSingularGeneratedExtension(ProtoBuf.Property.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), ProtoBuf.Annotation.Argument.Value.getDefaultInstance(), null, 151, WireFormat.FieldType.MESSAGE, ProtoBuf.Annotation.Argument.Value.class);

        // Uses the same repeated, unpacked form as the other annotation extensions, at 150 on each
        // of the remaining message types.
        enumEntryAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.EnumEntry.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        parameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.ValueParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        typeAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.Type.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
        typeParameterAnnotation = GeneratedMessageLite.newRepeatedGeneratedExtension(ProtoBuf.TypeParameter.getDefaultInstance(), ProtoBuf.Annotation.getDefaultInstance(), null, 150, WireFormat.FieldType.MESSAGE, false, ProtoBuf.Annotation.class);
    }
}
