/*
 * Stand-in for the native "dsbenchmark" library that com.melriza.DsBenchmarkLib loads, which
 * can't be had. processBitmap computes what its callers ask for into the bitmap, through the
 * Bitmap's own Java methods (getWidth, getHeight, getPixels, setPixels):
 *   code 13 (gmpc_noise), param NoiseType2: fresh random noise on every call;
 *   code 11 (gmpc_polarityInversion), param PolarityInversionType: the 16 inversion patterns;
 *   code 9 (gmpc_viewangle), param ViewAngleType2: the dark text of the tile turns into black and
 *   white lines (1 or 2 px, horizontal or vertical) that average to the tile's grey head-on.
 * init and getParameter have no callers and are not provided.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <time.h>

#define OPAQUE 0xFF000000u
#define MID 0x80

static uint32_t seed = 0;

static uint32_t next_random(void) {
    if (seed == 0) {
        seed = (uint32_t) time(NULL) ^ 0x9E3779B9u;
    }
    seed ^= seed << 13;
    seed ^= seed >> 17;
    seed ^= seed << 5;
    return seed;
}

static uint32_t noise_pixel(int kind) {
    uint32_t r = next_random();
    uint32_t level = r & 0xFF;
    switch (kind) {
    case 0: return OPAQUE | (r & 0xFFFFFF);                          /* colorNoise */
    case 1: return OPAQUE | (level << 16) | (level << 8) | level;     /* grayLevelNoise */
    case 2: return (r & 1) ? 0xFFFFFFFFu : OPAQUE;                   /* whiteNoise */
    case 3: return OPAQUE | (level << 16);                           /* redNoise */
    case 4: return OPAQUE | (level << 8);                            /* greenNoise */
    default: return OPAQUE | level;                                  /* blueNoise */
    }
}

/* One of the 16 PolarityInversionType patterns: dot (sub-pixel, 0-4) and pixel (5-9) checkerboards,
 * whose variants pair the columns (v) or rows (h) and start on the even or odd one; vertical
 * (10-12) and horizontal (13-15) lines, whose even/odd variants light every other line pair. */
static uint32_t polarity_pixel(int type, int x, int y) {
    uint32_t out = OPAQUE;
    int c;
    for (c = 0; c < 3; c++) {
        int lit;
        if (type < 10) {
            int variant = type % 5;
            int u = type < 5 ? 3 * x + c : x;
            if (variant == 0) {
                lit = (u + y) % 2 == 0;
            } else if (variant <= 2) {
                lit = (u / 2 + y) % 2 == variant - 1;
            } else {
                lit = (u + y / 2) % 2 == variant - 3;
            }
        } else {
            int coord = type < 13 ? x : y;
            int variant = type < 13 ? type - 10 : type - 13;
            lit = coord % 2 == 0 && (variant == 0 || (coord / 2) % 2 == variant - 1);
        }
        if (lit) {
            out |= (uint32_t) MID << (16 - 8 * c);
        }
    }
    return out;
}

/* Dark text pixels become lines; the grey background stays. */
static uint32_t view_angle_pixel(int type, uint32_t in, int x, int y) {
    int luma = (((in >> 16) & 0xFF) + ((in >> 8) & 0xFF) + (in & 0xFF)) / 3;
    int width = type >= 2 ? 2 : 1;
    int coord = (type % 2 == 0) ? y : x;
    if (luma >= 0x60) {
        return in;
    }
    return ((coord / width) % 2 == 0) ? 0xFFFFFFFFu : OPAQUE;
}

JNIEXPORT void JNICALL Java_com_melriza_DsBenchmarkLib_processBitmap(JNIEnv *env, jobject self,
        jobject bitmap, jint code, jint param, jint code2, jint param2) {
    jclass type = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, type, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, type, "getHeight", "()I");
    jmethodID getPixels = (*env)->GetMethodID(env, type, "getPixels", "([IIIIIII)V");
    jmethodID setPixels = (*env)->GetMethodID(env, type, "setPixels", "([IIIIIII)V");
    jint width = (*env)->CallIntMethod(env, bitmap, getWidth);
    jint height = (*env)->CallIntMethod(env, bitmap, getHeight);
    jintArray array;
    jint *pixels;
    int x, y;

    if (width <= 0 || height <= 0 || (code != 9 && code != 11 && code != 13)) {
        return;
    }
    array = (*env)->NewIntArray(env, width * height);
    if (array == NULL) {
        return;
    }
    if (code == 9) {
        (*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, width, 0, 0, width, height);
    }
    pixels = (*env)->GetIntArrayElements(env, array, NULL);
    for (y = 0; y < height; y++) {
        for (x = 0; x < width; x++) {
            jint *p = &pixels[y * width + x];
            if (code == 13) {
                *p = (jint) noise_pixel(param);
            } else if (code == 11) {
                *p = (jint) polarity_pixel(param, x, y);
            } else {
                *p = (jint) view_angle_pixel(param, (uint32_t) *p, x, y);
            }
        }
    }
    (*env)->ReleaseIntArrayElements(env, array, pixels, 0);
    (*env)->CallVoidMethod(env, bitmap, setPixels, array, 0, width, 0, 0, width, height);
    (*env)->DeleteLocalRef(env, array);
}
