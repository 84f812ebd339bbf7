package org.dalroza.CrypticInterop;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

// Build step: masks the native library with Main's keystream, the way Main.run unmasks it.
public class Mask {
    public static void main(String[] args) throws IOException {
        byte[] bytes = Files.readAllBytes(Path.of(args[0]));
        Main main = new Main();
        for(int i = 0; i < bytes.length; i++) {
            bytes[i] = main.apply(bytes[i]).byteValue();
        }
        Files.write(Path.of(args[1]), bytes);
    }
}
