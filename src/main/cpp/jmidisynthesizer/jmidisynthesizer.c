/*
 * libjmidisynthesizer: the native side of com.lantetia.soundwave.MidiSynthesizer. Each call hands
 * the work on to libfluidsynth; the pointer Java holds is a Synth below.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <fluidsynth.h>

typedef struct {
    fluid_settings_t *settings;
    fluid_synth_t *synth;
    fluid_audio_driver_t *driver;
    fluid_player_t *player;
} Synth;

#define SYNTH(ptr) (((Synth *) (intptr_t) (ptr))->synth)
#define JNI(name) Java_com_lantetia_soundwave_MidiSynthesizer_##name

static void stop_player(Synth *s) {
    if (s->player) {
        fluid_player_stop(s->player);
        fluid_player_join(s->player);
        delete_fluid_player(s->player);
        s->player = NULL;
    }
}

JNIEXPORT jlong JNICALL JNI(createNativePtr)(JNIEnv *env, jclass cls, jint sampleRate, jfloat gain) {
    Synth *s = calloc(1, sizeof(Synth));
    s->settings = new_fluid_settings();
    fluid_settings_setnum(s->settings, "synth.sample-rate", sampleRate);
    fluid_settings_setnum(s->settings, "synth.gain", gain);
    fluid_settings_setint(s->settings, "synth.midi-channels", 32);
    fluid_settings_setstr(s->settings, "audio.driver", "alsa");
    s->synth = new_fluid_synth(s->settings);
    if (!s->synth) {
        delete_fluid_settings(s->settings);
        free(s);
        return 0;
    }
    /* Without a sound device the synthesizer still takes every event; nothing is heard. */
    s->driver = new_fluid_audio_driver(s->settings, s->synth);
    return (jlong) (intptr_t) s;
}

JNIEXPORT void JNICALL JNI(releaseNativePtr)(JNIEnv *env, jclass cls, jlong ptr) {
    Synth *s = (Synth *) (intptr_t) ptr;
    stop_player(s);
    if (s->driver) delete_fluid_audio_driver(s->driver);
    delete_fluid_synth(s->synth);
    delete_fluid_settings(s->settings);
    free(s);
}

JNIEXPORT jint JNICALL JNI(nativeLoadSoundFont)(JNIEnv *env, jclass cls, jlong ptr, jstring path) {
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    int id = fluid_synth_sfload(SYNTH(ptr), file, 1);
    (*env)->ReleaseStringUTFChars(env, path, file);
    return id;
}

JNIEXPORT jint JNICALL JNI(nativeNoteOn)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint key, jint velocity) {
    return fluid_synth_noteon(SYNTH(ptr), channel, key, velocity);
}

JNIEXPORT jint JNICALL JNI(nativeNoteOff)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint key) {
    return fluid_synth_noteoff(SYNTH(ptr), channel, key);
}

JNIEXPORT jint JNICALL JNI(nativeChangeControl)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint controller, jint value) {
    return fluid_synth_cc(SYNTH(ptr), channel, controller, value);
}

JNIEXPORT jint JNICALL JNI(nativeChangeProgram)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint program) {
    return fluid_synth_program_change(SYNTH(ptr), channel, program);
}

JNIEXPORT jint JNICALL JNI(nativeBendPitch)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint bend) {
    return fluid_synth_pitch_bend(SYNTH(ptr), channel, bend);
}

JNIEXPORT jint JNICALL JNI(nativeStop)(JNIEnv *env, jclass cls, jlong ptr) {
    stop_player((Synth *) (intptr_t) ptr);
    return fluid_synth_all_sounds_off(SYNTH(ptr), -1);
}

JNIEXPORT jint JNICALL JNI(setChannelPressure)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint value) {
    return fluid_synth_channel_pressure(SYNTH(ptr), channel, value);
}

JNIEXPORT jlong JNICALL JNI(nativeSetGain)(JNIEnv *env, jclass cls, jlong ptr, jfloat gain) {
    fluid_synth_set_gain(SYNTH(ptr), gain);
    return 0;
}

JNIEXPORT jint JNICALL JNI(nativeAllNotesOff)(JNIEnv *env, jclass cls, jlong ptr, jint channel) {
    return fluid_synth_all_notes_off(SYNTH(ptr), channel);
}

JNIEXPORT jlong JNICALL JNI(nativeSetChannelType)(JNIEnv *env, jclass cls, jlong ptr, jint channel, jint type) {
    return fluid_synth_set_channel_type(SYNTH(ptr), channel, type == 1 ? CHANNEL_TYPE_DRUM : CHANNEL_TYPE_MELODIC);
}

static void add_files(JNIEnv *env, jobjectArray paths, fluid_player_t *player) {
    for (jsize i = 0; i < (*env)->GetArrayLength(env, paths); i++) {
        jstring path = (*env)->GetObjectArrayElement(env, paths, i);
        const char *file = (*env)->GetStringUTFChars(env, path, NULL);
        fluid_player_add(player, file);
        (*env)->ReleaseStringUTFChars(env, path, file);
    }
}

/* Plays MIDI files on the live synthesizer, replacing what an earlier call started. */
JNIEXPORT void JNICALL JNI(nativePlayMidi)(JNIEnv *env, jclass cls, jlong ptr, jobjectArray midiPaths) {
    Synth *s = (Synth *) (intptr_t) ptr;
    stop_player(s);
    s->player = new_fluid_player(s->synth);
    add_files(env, midiPaths, s->player);
    fluid_player_play(s->player);
}

/* Renders the MIDI files with the sound fonts into a 16-bit WAV file, as fast as it can. */
JNIEXPORT void JNICALL JNI(nativeRender)(JNIEnv *env, jclass cls, jlong ptr, jobjectArray soundFonts,
                                         jobjectArray midiPaths, jstring audioPath) {
    fluid_settings_t *settings = new_fluid_settings();
    double rate;
    fluid_settings_getnum(((Synth *) (intptr_t) ptr)->settings, "synth.sample-rate", &rate);
    fluid_settings_setnum(settings, "synth.sample-rate", rate);
    fluid_settings_setnum(settings, "synth.gain", fluid_synth_get_gain(SYNTH(ptr)));
    fluid_settings_setstr(settings, "player.timing-source", "sample");
    fluid_settings_setint(settings, "synth.lock-memory", 0);
    const char *out = (*env)->GetStringUTFChars(env, audioPath, NULL);
    fluid_settings_setstr(settings, "audio.file.name", out);
    fluid_settings_setstr(settings, "audio.file.type", "wav");
    fluid_settings_setstr(settings, "audio.file.format", "s16");
    (*env)->ReleaseStringUTFChars(env, audioPath, out);

    fluid_synth_t *synth = new_fluid_synth(settings);
    for (jsize i = 0; i < (*env)->GetArrayLength(env, soundFonts); i++) {
        jstring path = (*env)->GetObjectArrayElement(env, soundFonts, i);
        const char *file = (*env)->GetStringUTFChars(env, path, NULL);
        fluid_synth_sfload(synth, file, 1);
        (*env)->ReleaseStringUTFChars(env, path, file);
    }
    fluid_player_t *player = new_fluid_player(synth);
    add_files(env, midiPaths, player);
    fluid_file_renderer_t *renderer = new_fluid_file_renderer(synth);
    fluid_player_play(player);
    while (renderer && fluid_player_get_status(player) == FLUID_PLAYER_PLAYING) {
        if (fluid_file_renderer_process_block(renderer) != FLUID_OK) break;
    }
    fluid_player_stop(player);
    fluid_player_join(player);
    if (renderer) delete_fluid_file_renderer(renderer);
    delete_fluid_player(player);
    delete_fluid_synth(synth);
    delete_fluid_settings(settings);
}
