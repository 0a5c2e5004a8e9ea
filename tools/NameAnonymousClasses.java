/*
 * Rewrites each class file named in the arguments in place with the JDK class-file API, without
 * its InnerClasses and EnclosingMethod attributes; an error stops the loop with earlier files
 * already rewritten.
 */
import java.lang.classfile.ClassFile;
import java.lang.classfile.ClassTransform;
import java.lang.classfile.attribute.EnclosingMethodAttribute;
import java.lang.classfile.attribute.InnerClassesAttribute;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Build step: javac cannot name a class whose class file marks it anonymous, as Kotlin's inlined
 * listeners in core-ktx are (TransitionKt$doOnPause$$inlined$addListener$default$1). This drops
 * those marks from the unpacked copies named on the command line, so that Java code can name them.
 */
public class NameAnonymousClasses {
    public static void main(String[] args) throws Exception {
        ClassFile classFile = ClassFile.of();
        for (String name : args) {
            Path path = Path.of(name);
            // The predicate drops both attributes whole, so every inner-class entry in the file
            // goes, not only the anonymous mark.
            Files.write(path, classFile.transformClass(classFile.parse(path), ClassTransform.dropping(
                    element -> element instanceof InnerClassesAttribute || element instanceof EnclosingMethodAttribute)));
        }
    }
}
