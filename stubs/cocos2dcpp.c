/* Stand-in for the native library cocos2dcpp (the engine and the game in C++): empty, so that
   System.loadLibrary("cocos2dcpp") finds a library to load. */
void cocos2dcpp(void) {}
