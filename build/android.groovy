// Puts the AAR dependencies on the class paths and makes R and the resource package with Debian's aapt.
// Maven puts no AAR on a class path: each resolved AAR is unpacked under target/aar, its artifact points at its
// classes.jar with a jar handler, and the jars in its libs/ are added as further artifacts.
import org.apache.maven.artifact.DefaultArtifact
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def target = new File(project.build.directory)
def aarRoot = new File(target, 'aar')
def jarHandler = new DefaultArtifactHandler('jar')
jarHandler.addedToClasspath = true
jarHandler.language = 'java'

def unzip = { File zip, File dest ->
    new java.util.zip.ZipFile(zip).withCloseable { z ->
        z.entries().each { e ->
            def out = new File(dest, e.name)
            if (e.directory) { out.mkdirs(); return }
            out.parentFile.mkdirs()
            out.withOutputStream { o -> o << z.getInputStream(e) }
        }
    }
}
def resDirs = []
def packages = []
def all = new LinkedHashSet(project.resolvedArtifacts ?: project.artifacts)
def extra = []
all.each { a ->
    if (a.type != 'aar') return
    def dir = new File(aarRoot, "${a.groupId}_${a.artifactId}_${a.version}")
    if (!new File(dir, '.done').exists()) {
        unzip(a.file, dir)
        def res = new File(dir, 'res')
        if (res.isDirectory()) {
            // aapt v1 work-arounds, on the unpacked copy
            res.eachFileRecurse { f ->
                if (!f.name.endsWith('.xml')) return
                def t = f.getText('UTF-8')
                def u = t.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
                         .replace('"@id/', '"@+id/')
                         .replaceAll(/<id name="([^"]+)"\s*\/>/, '<item type="id" name="$1"/>')
                         .replaceAll(/(<attr name="android:[^"]+")\s+format="[^"]*"/, '$1')
                         .replaceAll(/<attr format="[^"]*"\s+(name="android:[^"]+")/, '<attr $1')
                if (u != t) f.write(u, 'UTF-8')
            }
        }
        new File(dir, '.done').text = 'ok'
    }
    def classes = new File(dir, 'classes.jar')
    if (!classes.exists()) {
        new java.util.zip.ZipOutputStream(new FileOutputStream(classes)).close()
    }
    a.file = classes
    a.artifactHandler = jarHandler
    new File(dir, 'libs').listFiles()?.findAll { it.name.endsWith('.jar') }?.each { j ->
        def e = new DefaultArtifact(a.groupId, a.artifactId + '-' + j.name - '.jar', a.version, a.scope, 'jar', null, jarHandler)
        e.file = j
        extra << e
    }
    def res = new File(dir, 'res')
    if (res.isDirectory() && res.list().length > 0) {
        resDirs << res
        packages << (new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]
    }
}
all.addAll(extra)
project.resolvedArtifacts = all

// R.java and resources.ap_
def rDir = new File(project.properties['r.dir'])
rDir.mkdirs()
def base = project.basedir
def cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '-M', new File(base, 'src/main/AndroidManifest.xml').path,
           '-I', '/usr/share/android-framework-res/framework-res.apk',
           '-S', new File(base, 'src/main/res').path]
resDirs.each { cmd += ['-S', it.path] }
def assets = new File(base, 'src/main/assets')
if (assets.isDirectory()) cmd += ['-A', assets.path]
cmd += ['--extra-packages', packages.unique().join(':'), '-J', rDir.path, '-F', new File(target, 'resources.ap_').path]
def p = cmd.execute()
def out = new StringBuffer(), err = new StringBuffer()
p.consumeProcessOutput(out, err)
p.waitFor()
if (p.exitValue() != 0) {
    throw new RuntimeException("aapt failed:\n" + err + out)
}
// the compile class path, for tools that compile outside Maven
new File(target, 'classpath.txt').text = all.findAll { it.artifactHandler.addedToClasspath && it.file }.collect { it.file.path }.join(File.pathSeparator)
