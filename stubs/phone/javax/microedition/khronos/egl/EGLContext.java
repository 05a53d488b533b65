// Stand-in for the phone's EGL: getEGL() hands out an EGL10 that reports one configuration.
package javax.microedition.khronos.egl;

public abstract class EGLContext {
    private static final EGL10 EGL = new EGL10() {
        public EGLDisplay eglGetDisplay(Object nativeDisplay) {
            return null;
        }

        public boolean eglInitialize(EGLDisplay display, int[] version) {
            return true;
        }

        public boolean eglTerminate(EGLDisplay display) {
            return true;
        }

        public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) {
            // Reports one match but writes nothing into configs, which real EGL fills with the
            // matches.
            count[0] = 1;
            return true;
        }

        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {
            return false;
        }

        public EGLContext eglGetCurrentContext() {
            return null;
        }
    };

    public static EGL getEGL() {
        return EGL;
    }
}
