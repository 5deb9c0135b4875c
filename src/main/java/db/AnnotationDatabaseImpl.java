package db;

/**
 * RoboGuice 只按 "<包名>.AnnotationDatabaseImpl" 这个类名加载注入索引，
 * 所以用这个名字接上应用自己的索引 BindableClassesDatabase（清单里登记包名 "db"）。
 */
public class AnnotationDatabaseImpl extends BindableClassesDatabase {
}
