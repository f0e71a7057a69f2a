/*
 * STAND-IN for the TWAIN native bridge and its device, for tests on hosts without TWAIN.
 *
 * It implements every native method of SK.almevik.twain.TwainManager and TwainSource over a
 * virtual device with two sources. Capabilities are kept per source: get returns what set stored,
 * getDefault the default, getSupported the allowed values (a range gives its min and max). A
 * capability missing from the table below is unsupported. acquireImage builds a picture from the
 * settings (pixel type, X and Y resolution times the frame) and feeds it to the consumers. After
 * close() the session is over: listing, picking and acquiring fail with a sequence error.
 *
 * initialize, the licence check, always refuses. No licence is made or accepted here.
 *
 * Built by the README's command: gcc -shared -fPIC -I$JAVA_HOME/include -I$JAVA_HOME/include/linux
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

/* TWAIN states, return codes and condition codes, as TwainConstants names them */
enum { DSM_LOADED = 2, DSM_OPEN = 3, DS_OPEN = 4, TRANSFER_READY = 6, TRANSFERRING = 7 };
enum { TWRC_SUCCESS = 0, TWRC_FAILURE = 1 };
enum { TWCC_SUCCESS = 0, TWCC_BUMMER = 1, TWCC_BADVALUE = 10, TWCC_SEQERROR = 11, TWCC_CAPUNSUPPORTED = 13, TWCC_CAPSEQERROR = 15 };
enum { TWPT_BW = 0, TWPT_GRAY = 1, TWPT_RGB = 2 };

typedef struct {
  const char *name;
  char type;          /* 'I' int, 'D' double, 'B' boolean, 'S' string */
  int range;          /* 1: allowed[0]..allowed[1]; 0: one of the count allowed values, any when 0 */
  int count;
  double allowed[6];
  double def;
  const char *text;   /* default of a string */
} Capability;

static const Capability caps[] = {
  {"PixelType", 'I', 0, 3, {TWPT_BW, TWPT_GRAY, TWPT_RGB}, TWPT_BW},
  {"BitDepth", 'I', 0, 3, {1, 8, 24}, 1},
  {"BitDepthReduction", 'I', 0, 2, {0, 3}, 0},
  {"BitOrder", 'I', 0, 2, {0, 1}, 1},
  {"Brightness", 'D', 1, 2, {-1000, 1000}, 0},
  {"Contrast", 'D', 1, 2, {-1000, 1000}, 0},
  {"Threshold", 'D', 1, 2, {0, 255}, 128},
  {"XResolution", 'D', 0, 6, {75, 100, 150, 200, 300, 600}, 100},
  {"YResolution", 'D', 0, 6, {75, 100, 150, 200, 300, 600}, 100},
  {"XNativeResolution", 'D', 0, 1, {600}, 600},
  {"YNativeResolution", 'D', 0, 1, {600}, 600},
  {"Units", 'I', 0, 1, {0}, 0},
  {"PhysicalWidth", 'D', 0, 1, {8.5}, 8.5},
  {"PhysicalHeight", 'D', 0, 1, {11}, 11},
  {"MinimumWidth", 'D', 0, 1, {0.5}, 0.5},
  {"MinimumHeight", 'D', 0, 1, {0.5}, 0.5},
  {"SupportedSizes", 'I', 0, 3, {0, 1, 3}, 0},
  {"Orientation", 'I', 0, 4, {0, 1, 2, 3}, 0},
  {"Compression", 'I', 0, 1, {0}, 0},
  {"TransferMech", 'I', 0, 2, {0, 2}, 0},
  {"PixelFlavor", 'I', 0, 2, {0, 1}, 0},
  {"PlanarChunky", 'I', 0, 1, {0}, 0},
  {"TransferCount", 'I', 1, 2, {-1, 50}, -1},
  {"UndefinedImageSize", 'B', 0, 0, {0}, 0},
  {"FeederEnabled", 'B', 0, 0, {0}, 0},
  {"FeederLoaded", 'B', 0, 0, {0}, 1},
  {"AutoFeed", 'B', 0, 0, {0}, 0},
  {"DeviceOnLine", 'B', 0, 0, {0}, 1},
  {"UIControllable", 'B', 0, 0, {0}, 1},
  {"Indicators", 'B', 0, 0, {0}, 1},
  {"PaperDetectable", 'B', 0, 0, {0}, 1},
  {"Duplex", 'I', 0, 1, {0}, 0},
  {"JobControl", 'I', 0, 1, {0}, 0},
  {"Language", 'I', 0, 1, {2}, 2},
  {"ClearBuffers", 'I', 0, 3, {0, 1, 2}, 0},
  {"Author", 'S', 0, 0, {0}, 0, ""},
  {"Caption", 'S', 0, 0, {0}, 0, ""},
  {"SerialNumber", 'S', 0, 0, {0}, 0, "STAND-IN"},
};
#define CAPS ((int)(sizeof caps / sizeof caps[0]))
#define SOURCES 2

typedef struct {
  double value[CAPS];
  char text[CAPS][256];
  double frame[4];    /* left, top, right, bottom, in inches */
  int maskUnsupported, maskBadValue, behavior, transferred;
  jobject object;
} Source;

static Source sources[SOURCES];
static int state = DSM_OPEN, result = TWRC_SUCCESS, condition = TWCC_SUCCESS;
static jclass sourceClass, exceptionClass;
static jfieldID sourceField;
static const char identity[] = "TWAIN stand-in";

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved)
{
  JNIEnv *env;
  if ((*vm)->GetEnv(vm, (void **)&env, JNI_VERSION_1_6) != JNI_OK) return JNI_ERR;
  sourceClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "SK/almevik/twain/TwainSource"));
  exceptionClass = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "SK/almevik/twain/TwainException"));
  sourceField = (*env)->GetFieldID(env, sourceClass, "source", "I");
  return JNI_VERSION_1_6;
}

static void succeed(void)
{
  result = TWRC_SUCCESS;
  condition = TWCC_SUCCESS;
}

/* Records a failure; throws TwainException unless masked. */
static void fail(JNIEnv *env, int code, int masked, const char *what)
{
  char message[300];
  result = TWRC_FAILURE;
  condition = code;
  if (masked) return;
  snprintf(message, sizeof message, "%s: condition code %d", what, code);
  (*env)->ThrowNew(env, exceptionClass, message);
}

/* The index of a capability in the table, -1 when the device lacks it. */
static int capability(const char *name)
{
  for (int c = 0; c < CAPS; c++)
    if (!strcmp(caps[c].name, name)) return c;
  return -1;
}

#define VALUE(s, name) ((s)->value[capability(name)])
#define DEFAULT(name) (caps[capability(name)].def)

/* The TwainSource object of source i, made once, with its capabilities at their defaults. */
static jobject object(JNIEnv *env, int i)
{
  Source *s = &sources[i];
  if (!s->object) {
    jobject o = (*env)->NewObject(env, sourceClass, (*env)->GetMethodID(env, sourceClass, "<init>", "()V"));
    (*env)->SetIntField(env, o, sourceField, i);
    s->object = (*env)->NewGlobalRef(env, o);
    for (int c = 0; c < CAPS; c++) {
      s->value[c] = caps[c].def;
      if (caps[c].text) strcpy(s->text[c], caps[c].text);
    }
    s->frame[2] = DEFAULT("PhysicalWidth");
    s->frame[3] = DEFAULT("PhysicalHeight");
  }
  return s->object;
}

/* The source behind a TwainSource; using it opens it. */
static Source *source(JNIEnv *env, jobject self)
{
  if (state == DSM_OPEN) state = DS_OPEN;
  return &sources[(*env)->GetIntField(env, self, sourceField)];
}

/* The index of a capability, or -1 after reporting it unsupported. */
static int find(JNIEnv *env, jobject self, const char *name)
{
  Source *s = source(env, self);
  int c = capability(name);
  if (c < 0) fail(env, TWCC_CAPUNSUPPORTED, s->maskUnsupported, name);
  else succeed();
  return c;
}

static double get(JNIEnv *env, jobject self, const char *name, int def)
{
  int c = find(env, self, name);
  if (c < 0) return 0;
  return def ? caps[c].def : source(env, self)->value[c];
}

static int allowed(const Capability *cap, double v)
{
  if (cap->range) return v >= cap->allowed[0] && v <= cap->allowed[1];
  for (int i = 0; i < cap->count; i++)
    if (cap->allowed[i] == v) return 1;
  return cap->count == 0;
}

static void set(JNIEnv *env, jobject self, const char *name, double v)
{
  int c = find(env, self, name);
  if (c < 0) return;
  if (!allowed(&caps[c], v))
    fail(env, TWCC_BADVALUE, source(env, self)->maskBadValue, name);
  else
    source(env, self)->value[c] = v;
}

/* The allowed values, or min and max of a range, in an array of the capability's type. */
static jarray supported(JNIEnv *env, jobject self, const char *name)
{
  int c = find(env, self, name);
  if (c < 0) return NULL;
  const Capability *cap = &caps[c];
  int n = cap->range ? 2 : cap->count;
  if (cap->type == 'D') {
    jdoubleArray a = (*env)->NewDoubleArray(env, n);
    (*env)->SetDoubleArrayRegion(env, a, 0, n, cap->allowed);
    return a;
  }
  if (cap->type == 'B') {
    jboolean both[2] = {JNI_FALSE, JNI_TRUE};
    jbooleanArray a = (*env)->NewBooleanArray(env, 2);
    (*env)->SetBooleanArrayRegion(env, a, 0, 2, both);
    return a;
  }
  jint values[6];
  for (int i = 0; i < n; i++) values[i] = (jint)cap->allowed[i];
  jintArray a = (*env)->NewIntArray(env, n);
  (*env)->SetIntArrayRegion(env, a, 0, n, values);
  return a;
}

static jstring getText(JNIEnv *env, jobject self, const char *name)
{
  int c = find(env, self, name);
  return c < 0 ? NULL : (*env)->NewStringUTF(env, source(env, self)->text[c]);
}

/* Any string up to 255 bytes, as TWAIN's TW_STR255 holds. */
static void setText(JNIEnv *env, jobject self, const char *name, jstring v)
{
  int c = find(env, self, name);
  if (c < 0) return;
  const char *text = v ? (*env)->GetStringUTFChars(env, v, NULL) : "";
  if (strlen(text) > 255)
    fail(env, TWCC_BADVALUE, source(env, self)->maskBadValue, name);
  else
    strcpy(source(env, self)->text[c], text);
  if (v) (*env)->ReleaseStringUTFChars(env, v, text);
}

#define NAME(M) Java_SK_almevik_twain_TwainSource_##M
#define GET_I(C) JNIEXPORT jint JNICALL NAME(get##C)(JNIEnv *env, jobject self) { return (jint)get(env, self, #C, 0); }
#define GET_D(C) JNIEXPORT jdouble JNICALL NAME(get##C)(JNIEnv *env, jobject self) { return get(env, self, #C, 0); }
#define GET_B(C) JNIEXPORT jboolean JNICALL NAME(get##C)(JNIEnv *env, jobject self) { return get(env, self, #C, 0) != 0; }
#define GET_S(C) JNIEXPORT jstring JNICALL NAME(get##C)(JNIEnv *env, jobject self) { return getText(env, self, #C); }
#define DEF_I(C) JNIEXPORT jint JNICALL NAME(getDefault##C)(JNIEnv *env, jobject self) { return (jint)get(env, self, #C, 1); }
#define DEF_D(C) JNIEXPORT jdouble JNICALL NAME(getDefault##C)(JNIEnv *env, jobject self) { return get(env, self, #C, 1); }
#define DEF_B(C) JNIEXPORT jboolean JNICALL NAME(getDefault##C)(JNIEnv *env, jobject self) { return get(env, self, #C, 1) != 0; }
#define SUP_I(C) JNIEXPORT jintArray JNICALL NAME(getSupported##C)(JNIEnv *env, jobject self) { return supported(env, self, #C); }
#define SUP_D(C) JNIEXPORT jdoubleArray JNICALL NAME(getSupported##C)(JNIEnv *env, jobject self) { return supported(env, self, #C); }
#define SUP_B(C) JNIEXPORT jbooleanArray JNICALL NAME(getSupported##C)(JNIEnv *env, jobject self) { return supported(env, self, #C); }
#define SET_I(C) JNIEXPORT void JNICALL NAME(set##C)(JNIEnv *env, jobject self, jint v) { set(env, self, #C, v); }
#define SET_D(C) JNIEXPORT void JNICALL NAME(set##C)(JNIEnv *env, jobject self, jdouble v) { set(env, self, #C, v); }
#define SET_B(C) JNIEXPORT void JNICALL NAME(set##C)(JNIEnv *env, jobject self, jboolean v) { set(env, self, #C, v); }
#define SET_S(C) JNIEXPORT void JNICALL NAME(set##C)(JNIEnv *env, jobject self, jstring v) { setText(env, self, #C, v); }

/* Every capability native of TwainSource */
GET_I(AlarmVolume) GET_S(Author) GET_B(AutoFeed) GET_I(AutomaticCapture) GET_B(AutoScan) GET_I(BatteryMinutes)
GET_I(BatteryPercentage) GET_B(CameraPreviewUI) GET_S(Caption) GET_I(ClearBuffers) GET_B(CustomDSData)
GET_B(DeviceOnLine) GET_S(DeviceTimeDate) GET_I(Duplex) GET_B(DuplexEnabled) GET_B(EnableDSUIOnly) GET_I(Endorser)
GET_I(FeederAlignment) GET_B(FeederEnabled) GET_B(FeederLoaded) GET_I(FeederOrder) GET_B(Indicators)
GET_I(JobControl) SUP_I(JobControl) DEF_I(JobControl) GET_I(Language) SUP_I(Language) DEF_I(Language)
GET_I(MaxBatchBuffers) SUP_I(MaxBatchBuffers) DEF_I(MaxBatchBuffers) GET_B(PaperDetectable) GET_I(PowerSaveTime)
GET_I(PowerSupply) SUP_I(PowerSupply) DEF_I(PowerSupply) GET_I(Printer) SUP_I(Printer) DEF_I(Printer)
GET_B(PrinterEnabled) GET_I(PrinterIndex) GET_I(PrinterMode) SUP_I(PrinterMode) DEF_I(PrinterMode)
GET_S(PrinterString) GET_S(PrinterSuffix) GET_I(ReacquireAllowed) GET_S(SerialNumber) GET_I(TimeBeforeFirstCapture)
GET_I(TimeBetweenCaptures) GET_S(TimeDate) GET_B(ThumbnailsEnabled) GET_B(UIControllable) GET_I(TransferCount)
GET_B(AutomaticBorderDetection) GET_B(AutoBright) GET_B(AutomaticDeskew) GET_B(AutomaticRotate)
GET_B(BarCodeDetectionEnabled) GET_I(BarCodeMaxRetries) SUP_I(BarCodeMaxRetries) DEF_I(BarCodeMaxRetries)
GET_I(BarCodeMaxSearchPriorities) SUP_I(BarCodeMaxSearchPriorities) DEF_I(BarCodeMaxSearchPriorities)
GET_I(BarCodeSearchMode) SUP_I(BarCodeSearchMode) DEF_I(BarCodeSearchMode) GET_I(BarCodeTimeout)
SUP_I(BarCodeTimeout) DEF_I(BarCodeTimeout) GET_I(BitDepth) SUP_I(BitDepth) DEF_I(BitDepth)
GET_I(BitDepthReduction) SUP_I(BitDepthReduction) DEF_I(BitDepthReduction) GET_I(BitOrder) SUP_I(BitOrder)
DEF_I(BitOrder) GET_I(BitOrderCodes) SUP_I(BitOrderCodes) DEF_I(BitOrderCodes) GET_D(Brightness)
SUP_D(Brightness) DEF_D(Brightness) GET_I(CCITTKFactor) GET_I(Compression) SUP_I(Compression) DEF_I(Compression)
GET_D(Contrast) SUP_D(Contrast) DEF_D(Contrast) GET_D(ExposureTime) SUP_D(ExposureTime) DEF_D(ExposureTime)
GET_B(ExtImageInfo) GET_I(Filter) GET_I(FlashUsed) SUP_I(FlashUsed) DEF_I(FlashUsed) GET_I(FlipRotation)
GET_D(Gamma) GET_S(Halftones) GET_D(Highlight) SUP_D(Highlight) DEF_D(Highlight) GET_I(ImageDataSet)
GET_I(ImageFileFormat) SUP_I(ImageFileFormat) DEF_I(ImageFileFormat) GET_I(ImageFilter) SUP_I(ImageFilter)
DEF_I(ImageFilter) GET_I(JPEGPixelType) SUP_I(JPEGPixelType) DEF_I(JPEGPixelType) GET_I(JPEGQuality)
SUP_I(JPEGQuality) DEF_I(JPEGQuality) GET_B(LampState) SUP_B(LampState) DEF_B(LampState) GET_I(LightPath)
SUP_I(LightPath) DEF_I(LightPath) GET_I(LightSource) SUP_I(LightSource) DEF_I(LightSource) GET_I(MaxFrames)
GET_D(MinimumHeight) GET_D(MinimumWidth) GET_I(NoiseFilter) SUP_I(NoiseFilter) DEF_I(NoiseFilter)
GET_I(Orientation) SUP_I(Orientation) DEF_I(Orientation) GET_I(Overscan) SUP_I(Overscan) DEF_I(Overscan)
GET_B(PatchCodeDetectionEnabled) GET_I(PatchCodeMaxRetries) SUP_I(PatchCodeMaxRetries) DEF_I(PatchCodeMaxRetries)
GET_I(PatchCodeMaxSearchPriorities) SUP_I(PatchCodeMaxSearchPriorities) DEF_I(PatchCodeMaxSearchPriorities)
GET_I(PatchCodeSearchMode) SUP_I(PatchCodeSearchMode) DEF_I(PatchCodeSearchMode) GET_I(PatchCodeTimeout)
SUP_I(PatchCodeTimeout) DEF_I(PatchCodeTimeout) GET_D(PhysicalHeight) GET_D(PhysicalWidth) GET_I(PixelFlavor)
SUP_I(PixelFlavor) DEF_I(PixelFlavor) GET_I(PixelFlavorCodes) SUP_I(PixelFlavorCodes) DEF_I(PixelFlavorCodes)
GET_I(PixelType) SUP_I(PixelType) DEF_I(PixelType) GET_I(PlanarChunky) SUP_I(PlanarChunky) DEF_I(PlanarChunky)
GET_D(Rotation) SUP_D(Rotation) DEF_D(Rotation) GET_D(Shadow) SUP_D(Shadow) DEF_D(Shadow) GET_I(SupportedSizes)
SUP_I(SupportedSizes) DEF_I(SupportedSizes) GET_D(Threshold) SUP_D(Threshold) DEF_D(Threshold) GET_I(TimeFill)
GET_I(Units) SUP_I(Units) DEF_I(Units) GET_I(TransferMech) SUP_I(TransferMech) DEF_I(TransferMech)
GET_D(XNativeResolution) SUP_D(XNativeResolution) DEF_D(XNativeResolution) GET_D(XResolution) SUP_D(XResolution)
DEF_D(XResolution) GET_D(XScaling) SUP_D(XScaling) DEF_D(XScaling) GET_D(YNativeResolution)
SUP_D(YNativeResolution) DEF_D(YNativeResolution) GET_D(YResolution) SUP_D(YResolution) DEF_D(YResolution)
GET_D(YScaling) SUP_D(YScaling) DEF_D(YScaling) GET_I(ZoomFactor) SUP_I(ZoomFactor) DEF_I(ZoomFactor)
GET_I(AudioFileFormat) SUP_I(AudioFileFormat) DEF_I(AudioFileFormat) GET_I(AudioTransferMech)
SUP_I(AudioTransferMech) DEF_I(AudioTransferMech) GET_I(SupportedPathCodeTypes) GET_B(UndefinedImageSize)
SET_I(AlarmVolume) SET_S(Author) SET_B(AutoFeed) SET_I(AutomaticCapture) SET_B(AutoScan) SET_S(Caption)
SET_I(ClearBuffers) SET_S(DeviceTimeDate) SET_B(DuplexEnabled) SET_I(Endorser) SET_I(FeederAlignment)
SET_B(FeederEnabled) SET_I(FeederOrder) SET_B(Indicators) SET_I(JobControl) SET_I(Language) SET_I(MaxBatchBuffers)
SET_I(PowerSaveTime) SET_I(Printer) SET_B(PrinterEnabled) SET_I(PrinterIndex) SET_I(PrinterMode)
SET_S(PrinterString) SET_S(PrinterSuffix) SET_I(TimeBeforeFirstCapture) SET_I(TimeBetweenCaptures)
SET_B(ThumbnailsEnabled) SET_I(TransferCount) SET_B(AutomaticBorderDetection) SET_B(AutoBright)
SET_B(AutomaticDeskew) SET_B(AutomaticRotate) SET_B(BarCodeDetectionEnabled) SET_I(BarCodeMaxRetries)
SET_I(BarCodeMaxSearchPriorities) SET_I(BarCodeSearchMode) SET_I(BarCodeTimeout) SET_I(BitDepth)
SET_I(BitDepthReduction) SET_I(BitOrder) SET_I(BitOrderCodes) SET_D(Brightness) SET_I(CCITTKFactor)
SET_I(Compression) SET_D(Contrast) SET_D(ExposureTime) SET_B(ExtImageInfo) SET_I(Filter) SET_I(FlipRotation)
SET_D(Gamma) SET_S(Halftones) SET_D(Highlight) SET_I(ImageDataSet) SET_I(ImageFileFormat) SET_I(ImageFilter)
SET_I(JPEGPixelType) SET_I(JPEGQuality) SET_B(LampState) SET_I(LightPath) SET_I(LightSource) SET_I(MaxFrames)
SET_I(NoiseFilter) SET_I(Orientation) SET_I(Overscan) SET_B(PatchCodeDetectionEnabled) SET_I(PatchCodeMaxRetries)
SET_I(PatchCodeMaxSearchPriorities) SET_I(PatchCodeSearchMode) SET_I(PatchCodeTimeout) SET_I(PixelFlavor)
SET_I(PixelFlavorCodes) SET_I(PixelType) SET_I(PlanarChunky) SET_D(Rotation) SET_D(Shadow) SET_I(SupportedSizes)
SET_D(Threshold) SET_B(Tiles) SET_I(TimeFill) SET_I(Units) SET_I(TransferMech) SET_D(XResolution) SET_D(XScaling)
SET_D(YResolution) SET_D(YScaling) SET_I(ZoomFactor) SET_I(AudioFileFormat) SET_I(AudioTransferMech)
SET_B(UndefinedImageSize)

JNIEXPORT jint JNICALL NAME(isFlashUsed)(JNIEnv *env, jobject self) { return (jint)get(env, self, "FlashUsed", 0); }
JNIEXPORT void JNICALL NAME(setFlashUsed__Z)(JNIEnv *env, jobject self, jboolean v) { set(env, self, "FlashUsed", v); }
JNIEXPORT void JNICALL NAME(setFlashUsed__I)(JNIEnv *env, jobject self, jint v) { set(env, self, "FlashUsed", v); }

JNIEXPORT jint JNICALL NAME(getState)(JNIEnv *env, jobject self) { return state; }
JNIEXPORT jint JNICALL NAME(getResultCode)(JNIEnv *env, jobject self) { return result; }
JNIEXPORT jint JNICALL NAME(getConditionCode)(JNIEnv *env, jobject self) { return condition; }

JNIEXPORT jstring JNICALL NAME(toString)(JNIEnv *env, jobject self)
{
  char name[40];
  snprintf(name, sizeof name, "TWAIN stand-in source %d", (*env)->GetIntField(env, self, sourceField) + 1);
  return (*env)->NewStringUTF(env, name);
}

JNIEXPORT jboolean JNICALL NAME(maskUnsupportedCapabilityException)(JNIEnv *env, jobject self, jboolean mask)
{
  Source *s = source(env, self);
  jboolean previous = s->maskUnsupported;
  s->maskUnsupported = mask;
  return previous;
}

JNIEXPORT jboolean JNICALL NAME(maskBadValueException)(JNIEnv *env, jobject self, jboolean mask)
{
  Source *s = source(env, self);
  jboolean previous = s->maskBadValue;
  s->maskBadValue = mask;
  return previous;
}

JNIEXPORT void JNICALL NAME(setBehaviorMask)(JNIEnv *env, jobject self, jint mask)
{
  source(env, self)->behavior = mask;
}

/* The frame must lie within the physical size, left of right and above bottom. */
JNIEXPORT void JNICALL NAME(setFrame)(JNIEnv *env, jobject self, jdouble left, jdouble top, jdouble right, jdouble bottom)
{
  Source *s = source(env, self);
  if (left < 0 || top < 0 || left >= right || top >= bottom || right > DEFAULT("PhysicalWidth") || bottom > DEFAULT("PhysicalHeight")) {
    fail(env, TWCC_BADVALUE, s->maskBadValue, "Frame");
    return;
  }
  succeed();
  s->frame[0] = left;
  s->frame[1] = top;
  s->frame[2] = right;
  s->frame[3] = bottom;
}

/* Pages move only through the feeder, so these need it enabled. */
static void page(JNIEnv *env, jobject self, const char *what)
{
  if (get(env, self, "FeederEnabled", 0)) succeed();
  else fail(env, TWCC_CAPSEQERROR, 0, what);
}

JNIEXPORT void JNICALL NAME(clearPage)(JNIEnv *env, jobject self) { page(env, self, "ClearPage"); }
JNIEXPORT void JNICALL NAME(feedPage)(JNIEnv *env, jobject self) { page(env, self, "FeedPage"); }
JNIEXPORT void JNICALL NAME(rewindPage)(JNIEnv *env, jobject self) { page(env, self, "RewindPage"); }

/* A transfer count of -1 asks for every image the flatbed has: one. */
static int pending(Source *s)
{
  int wanted = (int)VALUE(s, "TransferCount");
  return s->transferred < (wanted == -1 ? 1 : wanted);
}

JNIEXPORT jboolean JNICALL NAME(hasMoreImages)(JNIEnv *env, jobject self)
{
  succeed();
  return pending(source(env, self));
}

/* Ends the job; true when it had transferred any image. */
JNIEXPORT jboolean JNICALL NAME(endOfJob)(JNIEnv *env, jobject self)
{
  Source *s = source(env, self);
  jboolean ended = s->transferred > 0;
  s->transferred = 0;
  state = DS_OPEN;
  succeed();
  return ended;
}

/*
 * Builds the picture from the settings and feeds it to every consumer: (right - left) * X
 * resolution by (bottom - top) * Y resolution pixels; BW a checkerboard of quarter inches, GRAY a
 * left to right ramp, RGB red across, green down and blue constant.
 */
JNIEXPORT void JNICALL NAME(acquireImage)(JNIEnv *env, jobject self, jboolean visible, jobjectArray consumers)
{
  Source *s = source(env, self);
  if (state < DS_OPEN) {
    fail(env, TWCC_SEQERROR, 0, "TWAIN session closed");
    return;
  }
  double xres = VALUE(s, "XResolution"), yres = VALUE(s, "YResolution");
  int type = (int)VALUE(s, "PixelType");
  int w = (int)((s->frame[2] - s->frame[0]) * xres + 0.5), h = (int)((s->frame[3] - s->frame[1]) * yres + 0.5);
  jintArray pixels = (*env)->NewIntArray(env, w * h);
  if (!pixels) return;
  jint *p = (*env)->GetIntArrayElements(env, pixels, NULL);
  for (int y = 0; y < h; y++)
    for (int x = 0; x < w; x++) {
      int r, g, b;
      if (type == TWPT_RGB) {
        r = x * 255 / w;
        g = y * 255 / h;
        b = 128;
      } else if (type == TWPT_GRAY)
        r = g = b = x * 255 / w;
      else
        r = g = b = ((int)(x * 4 / xres) + (int)(y * 4 / yres)) % 2 ? 0 : 255;
      p[y * w + x] = 0xff000000 | r << 16 | g << 8 | b;
    }
  (*env)->ReleaseIntArrayElements(env, pixels, p, 0);

  jclass consumer = (*env)->FindClass(env, "java/awt/image/ImageConsumer");
  jclass colorModel = (*env)->FindClass(env, "java/awt/image/ColorModel");
  jobject model = (*env)->CallStaticObjectMethod(env, colorModel,
    (*env)->GetStaticMethodID(env, colorModel, "getRGBdefault", "()Ljava/awt/image/ColorModel;"));
  jmethodID setDimensions = (*env)->GetMethodID(env, consumer, "setDimensions", "(II)V");
  jmethodID setColorModel = (*env)->GetMethodID(env, consumer, "setColorModel", "(Ljava/awt/image/ColorModel;)V");
  jmethodID setHints = (*env)->GetMethodID(env, consumer, "setHints", "(I)V");
  jmethodID setPixels = (*env)->GetMethodID(env, consumer, "setPixels", "(IIIILjava/awt/image/ColorModel;[III)V");
  jmethodID imageComplete = (*env)->GetMethodID(env, consumer, "imageComplete", "(I)V");
  state = TRANSFERRING;
  for (int i = 0; i < (*env)->GetArrayLength(env, consumers); i++) {
    jobject c = (*env)->GetObjectArrayElement(env, consumers, i);
    (*env)->CallVoidMethod(env, c, setDimensions, w, h);
    (*env)->CallVoidMethod(env, c, setColorModel, model);
    /* TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | SINGLEFRAME */
    (*env)->CallVoidMethod(env, c, setHints, 2 | 4 | 8 | 16);
    (*env)->CallVoidMethod(env, c, setPixels, 0, 0, w, h, model, pixels, 0, w);
    /* STATICIMAGEDONE */
    (*env)->CallVoidMethod(env, c, imageComplete, 3);
    if ((*env)->ExceptionCheck(env)) return;
  }
  s->transferred++;
  state = pending(s) ? TRANSFER_READY : DS_OPEN;
  succeed();
}

#undef NAME
#define NAME(M) Java_SK_almevik_twain_TwainManager_##M

/* The licence check: the stand-in accepts no licence. */
JNIEXPORT void JNICALL NAME(initialize)(JNIEnv *env, jclass manager, jint identifier, jbyteArray text, jbyteArray signature, jboolean debug)
{
  fail(env, TWCC_BUMMER, 0, "The TWAIN stand-in accepts no licence");
}

JNIEXPORT jint JNICALL NAME(getState)(JNIEnv *env, jclass manager) { return state; }
JNIEXPORT jint JNICALL NAME(getResultCode)(JNIEnv *env, jclass manager) { return result; }
JNIEXPORT jint JNICALL NAME(getConditionCode)(JNIEnv *env, jclass manager) { return condition; }
JNIEXPORT jint JNICALL NAME(getIdentity)(JNIEnv *env, jclass manager) { return (jint)(size_t)identity; }
JNIEXPORT jboolean JNICALL NAME(isAvailable)(JNIEnv *env, jclass manager) { return JNI_TRUE; }

/* Closes the session: listing, picking and acquiring then fail with a sequence error. */
JNIEXPORT void JNICALL NAME(close)(JNIEnv *env, jclass manager)
{
  state = DSM_LOADED;
  succeed();
}

static int opened(JNIEnv *env)
{
  if (state >= DSM_OPEN) {
    state = DSM_OPEN;
    succeed();
    return 1;
  }
  fail(env, TWCC_SEQERROR, 0, "TWAIN session closed");
  return 0;
}

JNIEXPORT jobject JNICALL NAME(getDefaultSource)(JNIEnv *env, jclass manager)
{
  return opened(env) ? object(env, 0) : NULL;
}

/* The native selector shows nothing and keeps the source given, else the default. */
JNIEXPORT jobject JNICALL NAME(selectSource)(JNIEnv *env, jclass manager, jobject defaultSource)
{
  if (!opened(env)) return NULL;
  return defaultSource ? defaultSource : object(env, 0);
}

JNIEXPORT jobjectArray JNICALL NAME(listSources)(JNIEnv *env, jclass manager)
{
  if (!opened(env)) return NULL;
  jobjectArray list = (*env)->NewObjectArray(env, SOURCES, sourceClass, NULL);
  for (int i = 0; i < SOURCES; i++) (*env)->SetObjectArrayElement(env, list, i, object(env, i));
  return list;
}
