package org.dalroza.CrypticInterop;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Stream;

public class Main implements Function<Byte, Integer> {
    private native boolean verify(String input);


    public static void main(String[] args) throws IOException {
        new Main().run(args);

    }

    public void run(String[] args) throws IOException {
        if(args.length == 0) {
            System.out.println(false);
            return;
        }

        byte[] encrypted;
        try(var in = getClass().getClassLoader().getResourceAsStream("libinterop.so.enc")) {
            encrypted = in.readAllBytes();
        }
        AtomicInteger counter = new AtomicInteger(0);
        // apply changes state, so bytes must be mapped once each, in file order; decrypting again
        // with this instance would continue the keystream.
        var decrypted = Stream.generate(() -> encrypted[counter.getAndIncrement()])
                .limit(encrypted.length)
                .map(this)
                .toList();


        byte[] decryptedLibBytes = new byte[encrypted.length];
        for(int i = 0; i < decryptedLibBytes.length; i++) {
            decryptedLibBytes[i] = decrypted.get(i).byteValue();
        }

        Path path = Files.createTempDirectory("interop").resolve("libinterop.so");
        Files.copy(new ByteArrayInputStream(decryptedLibBytes), path, StandardCopyOption.REPLACE_EXISTING);

        System.load(path.toString());
        Files.delete(path);
        Files.delete(path.getParent());

        // The native method resolves only after System.load above.
        System.out.println(verify(args[0]));
    }

    int state = 0x1215;
    // XORs each byte with a mask derived from a linear congruential keystream
    @Override
    public Integer apply(Byte aByte) {
        // Each call advances the keystream, so byte n is masked with the n-th state; the first
        // call turns 0x1215 into 19564 (0x4C6C), giving mask 0xCC.
        state = (75*state + 74) % 65537;
        // Packs state bits 0-3 and 8-11 into one byte, so the mask is always 0..255.
        int mask = (state & 0xf) | ((state >> 4) & 0xf0);
        return aByte ^ mask;
    }
}
