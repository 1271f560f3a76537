/*
 * fn-lib: the native side of com.lantetia.lormera.lib.FnPoser. The vocal's effects (compand,
 * channels, reverb, the 8-band equalizer) run through libsox, on 44.1 kHz mono 16-bit buffers for
 * the live preview and on whole files for the final mix.
 */
#include <jni.h>
#include <sox.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define RATE 44100
#define MAX_ARGS 24

/* One compand stage's arguments as SoX takes them: attack,decay  soft-knee:in1,out1,...  gain. */
typedef struct {
    char times[64], curve[256], level[16];
} compand_args;

static sox_effects_chain_t *reverb, *equalizer, *front_equalizer, *compand, *channels;
static compand_args first_compand;

static sox_encodinginfo_t encoding = {SOX_ENCODING_SIGN2, 16, 0, sox_option_default, sox_option_default,
                                      sox_option_default, sox_false};

static sox_signalinfo_t mono(void) {
    sox_signalinfo_t signal = {RATE, 1, 16, 0, NULL};
    return signal;
}

/* Adds the effect with its arguments to the chain; one that would leave the sound as it is (SoX
 * drops it) counts as added. */
static int add_effect(sox_effects_chain_t *chain, sox_signalinfo_t *in, const sox_signalinfo_t *out,
                      const char *name, int argc, char **argv) {
    sox_effect_t *effect = sox_create_effect(sox_find_effect(name));
    if (!effect) return 0;
    int result = sox_effect_options(effect, argc, argv) == SOX_SUCCESS ? sox_add_effect(chain, effect, in, out) : SOX_EOF;
    free(effect);
    return result == SOX_SUCCESS || result == SOX_EFF_NULL;
}

static void drop(sox_effects_chain_t **chain) {
    if (*chain) sox_delete_effects_chain(*chain);
    *chain = NULL;
}

/* The live effect's chain, emptied for new settings. */
static sox_effects_chain_t *renew(sox_effects_chain_t **chain) {
    drop(chain);
    return *chain = sox_create_effects_chain(&encoding, &encoding);
}

/* Rows of [frequency Hz, width (Q), gain dB], one equalizer effect each. */
static int add_bands(JNIEnv *env, sox_effects_chain_t *chain, sox_signalinfo_t *in, const sox_signalinfo_t *out,
                     jobjectArray bands) {
    jsize rows = bands ? (*env)->GetArrayLength(env, bands) : 0;
    for (jsize i = 0; i < rows; i++) {
        jfloat band[3] = {0};
        jfloatArray row = (*env)->GetObjectArrayElement(env, bands, i);
        (*env)->GetFloatArrayRegion(env, row, 0, 3, band);
        (*env)->DeleteLocalRef(env, row);
        if (band[0] <= 0 || band[2] == 0) continue;
        char freq[32], width[32], gain[32];
        snprintf(freq, sizeof freq, "%g", band[0]);
        snprintf(width, sizeof width, "%gq", band[1]);
        snprintf(gain, sizeof gain, "%g", band[2]);
        char *argv[] = {freq, width, gain};
        if (!add_effect(chain, in, out, "equalizer", 3, argv)) return 0;
    }
    return 1;
}

static int add_reverb(sox_effects_chain_t *chain, sox_signalinfo_t *in, const sox_signalinfo_t *out, const int values[6]) {
    char text[6][16];
    char *argv[6];
    for (int i = 0; i < 6; i++) {
        snprintf(text[i], sizeof text[i], "%d", values[i]);
        argv[i] = text[i];
    }
    return add_effect(chain, in, out, "reverb", 6, argv);
}

/* Zero-filled past each string, so two stages' arguments compare whole. */
static compand_args format_compand(float attack, float decay, int knee, const int *points, int count, int gain) {
    compand_args args;
    memset(&args, 0, sizeof args);
    snprintf(args.times, sizeof args.times, "%g,%g", attack, decay);
    int used = snprintf(args.curve, sizeof args.curve, "%d:", knee);
    for (int i = 0; i < count && used < (int) sizeof args.curve; i++)
        used += snprintf(args.curve + used, sizeof args.curve - used, i ? ",%d" : "%d", points[i]);
    snprintf(args.level, sizeof args.level, "%d", gain);
    return args;
}

static int add_compand(sox_effects_chain_t *chain, sox_signalinfo_t *in, const sox_signalinfo_t *out, compand_args args) {
    char *argv[] = {args.times, args.curve, args.level};
    return add_effect(chain, in, out, "compand", 3, argv);
}

static jboolean init_bands(JNIEnv *env, sox_effects_chain_t **chain, jobjectArray bands) {
    sox_signalinfo_t in = mono(), out = mono();
    return add_bands(env, renew(chain), &in, &out, bands);
}

static int int_values(JNIEnv *env, jobject list, int *values, int max) {
    jclass list_class = (*env)->FindClass(env, "java/util/List");
    jclass integer_class = (*env)->FindClass(env, "java/lang/Integer");
    jmethodID size = (*env)->GetMethodID(env, list_class, "size", "()I");
    jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
    jmethodID int_value = (*env)->GetMethodID(env, integer_class, "intValue", "()I");
    int count = list ? (*env)->CallIntMethod(env, list, size) : 0;
    if (count > max) count = max;
    for (int i = 0; i < count; i++) {
        jobject value = (*env)->CallObjectMethod(env, list, get, i);
        values[i] = (*env)->CallIntMethod(env, value, int_value);
        (*env)->DeleteLocalRef(env, value);
    }
    return count;
}

/* Runs the first `count` samples of the buffer through the chain; the answer is as long as the
 * buffer, the processed samples first. */
static jshortArray run(JNIEnv *env, sox_effects_chain_t *chain, jshortArray buffer, jint count) {
    SOX_SAMPLE_LOCALS;
    sox_uint64_t clips = 0;
    jsize size = (*env)->GetArrayLength(env, buffer);
    if (!chain || chain->length == 0) return buffer;
    if (count < 0 || count > size) count = size;
    size_t length = count;
    sox_sample_t *samples = malloc((length + 1) * sizeof *samples);
    jshort *shorts = (*env)->GetShortArrayElements(env, buffer, NULL);
    for (size_t i = 0; i < length; i++) samples[i] = SOX_SIGNED_16BIT_TO_SAMPLE(shorts[i], clips);
    (*env)->ReleaseShortArrayElements(env, buffer, shorts, JNI_ABORT);
    for (size_t e = 0; e < chain->length; e++) {
        sox_effect_t *effect = chain->effects[e];
        size_t capacity = length + RATE, done = 0, made = 0;
        sox_sample_t *output = malloc(capacity * sizeof *output);
        while (done < length) {
            size_t in = length - done, out = capacity - made;
            effect->handler.flow(effect, samples + done, output + made, &in, &out);
            if (!in && !out) break;
            done += in;
            made += out;
            if (made == capacity) output = realloc(output, (capacity *= 2) * sizeof *output);
        }
        free(samples);
        samples = output;
        length = made;
    }
    jshort *result = calloc(size, sizeof *result);
    for (size_t i = 0; i < length && i < (size_t) size; i++) result[i] = SOX_SAMPLE_TO_SIGNED_16BIT(samples[i], clips);
    free(samples);
    jshortArray answer = (*env)->NewShortArray(env, size);
    (*env)->SetShortArrayRegion(env, answer, 0, size, result);
    free(result);
    return answer;
}

JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_initSox(JNIEnv *env, jclass cls) {
    static int ready;
    if (!ready) {
        ready = sox_init() == SOX_SUCCESS;
        sox_get_globals()->verbosity = 1;
    }
    return ready;
}

/* The six reverb values come after the three stream values (byte rate, sample rate, bytes per
 * sample), which are this library's fixed 44.1 kHz mono 16-bit. */
JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_initSoxAudio(JNIEnv *env, jclass cls, jint byte_rate,
        jdouble sample_rate, jint sample_bytes, jint reverberance, jint damping, jint room_scale, jint stereo_depth, jint pre_delay,
        jint wet_gain) {
    sox_signalinfo_t in = mono(), out = mono();
    int values[6] = {reverberance, damping, room_scale, stereo_depth, pre_delay, wet_gain};
    return add_reverb(renew(&reverb), &in, &out, values);
}

JNIEXPORT jshortArray JNICALL Java_com_lantetia_lormera_lib_FnPoser_process(JNIEnv *env, jclass cls, jshortArray buffer,
        jint count) {
    return run(env, reverb, buffer, count);
}

JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_initEqualizerEffect(JNIEnv *env, jclass cls,
        jint byte_rate, jdouble sample_rate, jint sample_bytes, jobjectArray bands) {
    return init_bands(env, &equalizer, bands);
}

JNIEXPORT jshortArray JNICALL Java_com_lantetia_lormera_lib_FnPoser_equalProcess(JNIEnv *env, jclass cls,
        jshortArray buffer, jint count) {
    return run(env, equalizer, buffer, count);
}

JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_initFrontEqualizerEffect(JNIEnv *env, jclass cls,
        jint byte_rate, jdouble sample_rate, jint sample_bytes, jobjectArray bands) {
    return init_bands(env, &front_equalizer, bands);
}

/* Each call adds a stage; the first stage's settings given again start the stages anew. */
JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_initCompandEffect(JNIEnv *env, jclass cls,
        jint byte_rate, jdouble sample_rate, jint sample_bytes, jfloat attack, jfloat decay, jint knee, jobject points,
        jint level) {
    int values[MAX_ARGS];
    int count = int_values(env, points, values, MAX_ARGS);
    compand_args args = format_compand(attack, decay, knee, values, count, level);
    if (!compand || memcmp(&args, &first_compand, sizeof args) == 0) {
        first_compand = args;
        renew(&compand);
    }
    sox_signalinfo_t in = mono(), out = mono();
    return add_compand(compand, &in, &out, args);
}

JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_isInitCompand(JNIEnv *env, jclass cls) {
    int was = compand != NULL;
    drop(&compand);
    return was;
}

JNIEXPORT jshortArray JNICALL Java_com_lantetia_lormera_lib_FnPoser_processCompand(JNIEnv *env, jclass cls,
        jshortArray buffer, jint count) {
    return run(env, compand, buffer, count);
}

/* Mixes the stream's channels down to the preview's one. */
JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_initChannelsEffect(JNIEnv *env, jclass cls,
        jint byte_rate, jdouble sample_rate, jint sample_bytes) {
    char one[] = "1";
    char *argv[] = {one};
    sox_signalinfo_t in = mono(), out = mono();
    return add_effect(renew(&channels), &in, &out, "channels", 1, argv);
}

JNIEXPORT jboolean JNICALL Java_com_lantetia_lormera_lib_FnPoser_isInitChannels(JNIEnv *env, jclass cls) {
    int was = channels != NULL;
    drop(&channels);
    return was;
}

JNIEXPORT jshortArray JNICALL Java_com_lantetia_lormera_lib_FnPoser_processChannels(JNIEnv *env, jclass cls,
        jshortArray buffer, jint count) {
    return run(env, channels, buffer, count);
}

/* Renders input1 into input2 through the compand stages, the front equalizer, the reverb and the
 * equalizer (each only when given). */
JNIEXPORT void JNICALL Java_com_lantetia_lormera_lib_FnPoser_soxMergeFile(JNIEnv *env, jclass cls, jstring input1,
        jstring input2, jobject reverb_param, jobjectArray equal_bands, jobject compands, jobjectArray front_bands) {
    Java_com_lantetia_lormera_lib_FnPoser_initSox(env, cls);
    const char *in_path = (*env)->GetStringUTFChars(env, input1, NULL);
    const char *out_path = (*env)->GetStringUTFChars(env, input2, NULL);
    sox_format_t *in = sox_open_read(in_path, NULL, NULL, NULL);
    sox_format_t *out = in ? sox_open_write(out_path, &in->signal, NULL, NULL, NULL, NULL) : NULL;
    if (out) {
        sox_effects_chain_t *chain = sox_create_effects_chain(&in->encoding, &out->encoding);
        sox_signalinfo_t signal = in->signal;
        char *input_args[] = {(char *) in};
        char *output_args[] = {(char *) out};
        add_effect(chain, &signal, &in->signal, "input", 1, input_args);

        jclass list_class = (*env)->FindClass(env, "java/util/List");
        jmethodID size = (*env)->GetMethodID(env, list_class, "size", "()I");
        jmethodID get = (*env)->GetMethodID(env, list_class, "get", "(I)Ljava/lang/Object;");
        int stages = compands ? (*env)->CallIntMethod(env, compands, size) : 0;
        for (int i = 0; i < stages; i++) {
            jobject stage = (*env)->CallObjectMethod(env, compands, get, i);
            jclass stage_class = (*env)->GetObjectClass(env, stage);
            int values[MAX_ARGS];
            int count = int_values(env, (*env)->GetObjectField(env, stage,
                    (*env)->GetFieldID(env, stage_class, "points", "Ljava/util/ArrayList;")), values, MAX_ARGS);
            add_compand(chain, &signal, &in->signal, format_compand(
                        (*env)->GetFloatField(env, stage, (*env)->GetFieldID(env, stage_class, "attack", "F")),
                        (*env)->GetFloatField(env, stage, (*env)->GetFieldID(env, stage_class, "decay", "F")),
                        (*env)->GetIntField(env, stage, (*env)->GetFieldID(env, stage_class, "softKnee", "I")),
                        values, count,
                        (*env)->GetIntField(env, stage, (*env)->GetFieldID(env, stage_class, "gain", "I"))));
            (*env)->DeleteLocalRef(env, stage);
        }
        add_bands(env, chain, &signal, &in->signal, front_bands);
        if (reverb_param) {
            jclass param_class = (*env)->GetObjectClass(env, reverb_param);
            const char *names[6] = {"reverberance", "damping", "roomScale", "stereoDepth", "preDelay", "wetGain"};
            int values[6];
            for (int i = 0; i < 6; i++)
                values[i] = (*env)->GetIntField(env, reverb_param, (*env)->GetFieldID(env, param_class, names[i], "I"));
            add_reverb(chain, &signal, &in->signal, values);
        }
        add_bands(env, chain, &signal, &in->signal, equal_bands);
        add_effect(chain, &signal, &in->signal, "output", 1, output_args);
        sox_flow_effects(chain, NULL, NULL);
        sox_delete_effects_chain(chain);
        sox_close(out);
    }
    if (in) sox_close(in);
    (*env)->ReleaseStringUTFChars(env, input1, in_path);
    (*env)->ReleaseStringUTFChars(env, input2, out_path);
}
