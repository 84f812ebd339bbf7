#include <jni.h>
#include <string.h>

static const char *PASSPHRASE = "open-sesame";

JNIEXPORT jboolean JNICALL Java_org_dalroza_CrypticInterop_Main_verify(JNIEnv *env, jobject self, jstring input) {
    const char *text = (*env)->GetStringUTFChars(env, input, NULL);
    jboolean match = strcmp(text, PASSPHRASE) == 0;
    (*env)->ReleaseStringUTFChars(env, input, text);
    return match;
}
