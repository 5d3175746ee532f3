// Stand-in for glide's GlideUrl (the React Native image library's model class): only the type is used.
package com.bumptech.glide.load.model;

public class g {}
