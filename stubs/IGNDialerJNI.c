/*
 * STAND-IN for the native dialer library IGNDialerJNI (the modem and its
 * dial-up services), which cannot be had here.  It is not the real dialer:
 * it implements only the natives that com.ibm.RemoteConnect.IGNDialer.Dialer
 * calls, and "dials" without a modem.
 *
 * connectNative dials the primary phone number of the profile handed to
 * setProfileNative: it raises CONNECTING, then either connects (raises
 * CONNECTED; from then on one dial-up connection on loopback addresses) or
 * fails (raises the error event NEVER_CONNECTED and throws an exception whose
 * message is the failure code that Dialer.connect decodes).  A profile with no
 * phone number fails with CONFIG940.  While the system property
 * IGNDialer.standIn.failures holds a comma-separated list of codes (for
 * example REDIAL676,REDIAL676), each dial takes the first one off the list and
 * fails with it.  getStatusNative answers the type of the last event raised.
 */
#include <jni.h>
#include <string.h>

#define PKG "com/ibm/RemoteConnect/IGNDialer/"
#define FAILURES_KEY "IGNDialer.standIn.failures"

/* DialerStatusEvent types and reasons */
#define NEVER_CONNECTED 1
#define DISCONNECTED 2
#define CONNECTING 4
#define CONNECTED 19
#define REASON_DISCONNECT_REQUESTED 5

static jobject profile = NULL;
static int connected = 0;
static int status = NEVER_CONNECTED;

/* Raises an event of class eventClass through the Dialer's fire method. */
static void fire(JNIEnv *env, jobject dialer, const char *eventClass,
                 const char *fireMethod, int type, int reason, const char *message)
{
    char sig[128];
    jclass cls = (*env)->FindClass(env, eventClass);
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(Ljava/lang/Object;II)V");
    jobject event = (*env)->NewObject(env, cls, init, dialer, type, reason);
    jmethodID setMessage = (*env)->GetMethodID(env, cls, "setMessage", "(Ljava/lang/String;)V");

    status = type;
    (*env)->CallVoidMethod(env, event, setMessage, (*env)->NewStringUTF(env, message));
    strcpy(sig, "(L");
    strcat(sig, eventClass);
    strcat(sig, ";)V");
    (*env)->CallVoidMethod(env, dialer,
        (*env)->GetMethodID(env, (*env)->GetObjectClass(env, dialer), fireMethod, sig), event);
}

/* Calls a no-argument method returning an object; NULL for a NULL target. */
static jobject call(JNIEnv *env, jobject target, const char *name, const char *sig)
{
    if (target == NULL || (*env)->ExceptionCheck(env))
        return NULL;
    return (*env)->CallObjectMethod(env, target,
        (*env)->GetMethodID(env, (*env)->GetObjectClass(env, target), name, sig));
}

/*
 * Takes the first code off the failures property into code; returns 0 when
 * the list is empty or not set.
 */
static int nextFailure(JNIEnv *env, char *code, size_t size)
{
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
        "(Ljava/lang/String;)Ljava/lang/String;");
    jmethodID setProperty = (*env)->GetStaticMethodID(env, system, "setProperty",
        "(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, FAILURES_KEY);
    jstring list = (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    const char *chars, *comma;
    size_t len;

    if (list == NULL)
        return 0;
    chars = (*env)->GetStringUTFChars(env, list, NULL);
    comma = strchr(chars, ',');
    len = comma ? (size_t)(comma - chars) : strlen(chars);
    if (len >= size)
        len = size - 1;
    memcpy(code, chars, len);
    code[len] = '\0';
    (*env)->CallStaticObjectMethod(env, system, setProperty, key,
        (*env)->NewStringUTF(env, comma ? comma + 1 : ""));
    (*env)->ReleaseStringUTFChars(env, list, chars);
    return len > 0;
}

JNIEXPORT void JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_setProfileNative(JNIEnv *env, jobject self, jobject p)
{
    if (profile != NULL)
        (*env)->DeleteGlobalRef(env, profile);
    profile = p == NULL ? NULL : (*env)->NewGlobalRef(env, p);
}

JNIEXPORT void JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_connectNative(JNIEnv *env, jobject self)
{
    char code[64] = "";
    char number[64] = "";
    jstring phoneNumber = call(env, call(env, call(env, profile,
        "getDial", "()L" PKG "Dial;"),
        "getPrimaryPhone", "()L" PKG "Phone;"),
        "getPhoneNumber", "()Ljava/lang/String;");

    if ((*env)->ExceptionCheck(env))
        return;
    if (phoneNumber != NULL) {
        const char *chars = (*env)->GetStringUTFChars(env, phoneNumber, NULL);
        strncpy(number, chars, sizeof(number) - 1);
        (*env)->ReleaseStringUTFChars(env, phoneNumber, chars);
    }
    fire(env, self, PKG "DialerStatusInfoEvent", "fireDialerStatusInfo",
         CONNECTING, 0, number);
    if ((*env)->ExceptionCheck(env))
        return;
    if (!nextFailure(env, code, sizeof(code)) && number[0] == '\0')
        strcpy(code, "CONFIG940");
    if ((*env)->ExceptionCheck(env))
        return;
    if (code[0] != '\0') {
        fire(env, self, PKG "DialerStatusErrorEvent", "fireDialerStatusError",
             NEVER_CONNECTED, 0, code);
        if (!(*env)->ExceptionCheck(env))
            (*env)->ThrowNew(env, (*env)->FindClass(env, PKG "DialerException"), code);
        return;
    }
    connected = 1;
    fire(env, self, PKG "DialerStatusInfoEvent", "fireDialerStatusInfo",
         CONNECTED, 0, number);
}

JNIEXPORT void JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_disconnectNative(JNIEnv *env, jobject self)
{
    if (!connected)
        return;
    connected = 0;
    fire(env, self, PKG "DialerStatusInfoEvent", "fireDialerStatusInfo",
         DISCONNECTED, REASON_DISCONNECT_REQUESTED, "");
}

/* The status is the type of the last event raised. */
JNIEXPORT jint JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_getStatusNative(JNIEnv *env, jobject self)
{
    return status;
}

JNIEXPORT jint JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_getNumDialupConnectionsNative(JNIEnv *env, jobject self)
{
    return connected ? 1 : 0;
}

JNIEXPORT jstring JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_getClientIPNative(JNIEnv *env, jobject self, jint i)
{
    return (*env)->NewStringUTF(env, "127.0.0.2");
}

JNIEXPORT jstring JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_getServerIPNative(JNIEnv *env, jobject self, jint i)
{
    return (*env)->NewStringUTF(env, "127.0.0.1");
}

JNIEXPORT void JNICALL
Java_com_ibm_RemoteConnect_IGNDialer_Dialer_finalizeNative(JNIEnv *env, jobject self)
{
    Java_com_ibm_RemoteConnect_IGNDialer_Dialer_setProfileNative(env, self, NULL);
}
